/*
 * Defines a ClassCastException whose message is fixed to the null-to-Int cast case.
 */
package app.exceptions

class NullToNonNullCastException :
    ClassCastException("null cannot be cast to non-null type kotlin.Int")
