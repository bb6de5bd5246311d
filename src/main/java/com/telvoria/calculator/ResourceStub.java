/*
 * Declares no members; only the implicit public no-argument constructor exists.
 */
package com.telvoria.calculator;

public final class ResourceStub {
}
