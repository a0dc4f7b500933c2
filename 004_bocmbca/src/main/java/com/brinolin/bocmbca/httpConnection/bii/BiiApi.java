/*
 * Declares an empty public class that holds no fields or methods.
 */
package com.brinolin.bocmbca.httpConnection.bii;

public class BiiApi 
{
}
