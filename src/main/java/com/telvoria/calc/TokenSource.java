/*
 * Contract for matching an expression string and exposing the errors it collected as a raw List.
 */
package com.telvoria.calc;

import java.util.List;

public interface TokenSource {
    public List getErrors();
    public boolean matches(String expression);
}
