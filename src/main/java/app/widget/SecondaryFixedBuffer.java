/*
 * Final subclass that passes its int argument unchanged to the C_2 constructor.
 */
package app.widget;

import P.C_2;

public final class SecondaryFixedBuffer extends C_2
{

    public SecondaryFixedBuffer(int i)
    {
        super(i);
    }
}
