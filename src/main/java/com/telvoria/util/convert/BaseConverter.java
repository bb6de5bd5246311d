/*
 * Rebases a digit string. digits holds the result in toBase, least significant digit first; each
 * input character multiplies every stored digit by fromBase, adds the new digit at position 0 and
 * carries upward. digits is never reset, so a second convert call continues from the first result.
 */
package com.telvoria.util.convert;

import java.util.ArrayList;
import java.util.List;

public class BaseConverter {
  String value;
  Integer fromBase;
  Integer toBase;
  private List digits = new ArrayList();
  public BaseConverter(Integer fromBase, Integer toBase, String value) {
    this.fromBase=fromBase;
    this.toBase=toBase;
    this.value=value;
  };
  private void scaleDigitAt(Integer i) {
    Integer digit= (Integer) digits.get(i);
    digit *= fromBase;
    digits.set(i, digit);
  }
  private void addToLowest(Integer i){
    // Zeros are never stored, so an all-zero input leaves digits empty and convert returns empty
    // text.
    if(i>0){
      if(digits.size()==0)
        digits.add(i);
      else
        digits.set(0, ((Integer)digits.get(0))+i);
    }
  }

  private void shiftAndAdd(int dig) {
    Integer value,rest=0;
    for(int i=0;i<digits.size();i++)
      scaleDigitAt(i);
    addToLowest(dig);
    for(int i=0;i<digits.size();i++){
      value=(Integer)digits.get(i);
      rest=value/toBase;
      // The loop re-reads the size on each pass, so a carry appended here is split further on the
      // next pass.
      if((i+1)==digits.size()){
        if(rest>0)digits.add(rest);
      }else{
        digits.set(i+1, ((Integer)digits.get(i+1))+rest);
      }
      digits.set(i, value%toBase);
    }
  }

  public String convert(){
    Integer i, current, len = value.length();

    for(i=0;i<len;i++){
      current=(int)value.charAt(i);
      if(fromBase==16){
        if(current>'9')
          shiftAndAdd(Character.toLowerCase((char)(int)current)-('a'-10));
        else
          shiftAndAdd(current-'0');
      }else{
        shiftAndAdd(current-'0');
      }
    }
    Integer digit;
    StringBuffer output=new StringBuffer();
    for(i=digits.size()-1;i>=0;i--){
      digit=(Integer)digits.get(i);
      if(toBase==16){
        output.append(Integer.toHexString(digit));
      }else{
        output.append(digit.toString());
      }
    }
    if(digits.size()!=0)
      return output.toString();
    return "";
  }
}
