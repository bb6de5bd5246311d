/*
 * Mutable wrapper around one boolean, false unless set; passing a null Boolean to the constructor
 * throws NullPointerException on unboxing.
 */
package com.telvoria.math;

public class BooleanHolder {
  private boolean flag = false;
  public BooleanHolder() {
    this(false);
  }
  public BooleanHolder(Boolean flag) {
    this.flag = flag;
  }
  public void setFlag(boolean flag) {
    this.flag = flag;
  }
  public boolean getFlag() {
    return flag;
  }
}
