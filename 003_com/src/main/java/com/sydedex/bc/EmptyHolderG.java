/*
 * Declares an empty final class with no fields or methods.
 */
package com.sydedex.bc;

public final class EmptyHolderG{
}
