/*
 * Declares an empty public class with no fields or methods.
 */
package com.dravevel.android.shixlake.view.banner;

public class Transformer
{
}
