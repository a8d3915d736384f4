/*
 * Concrete Identificy subtype adding nothing to the inherited abbreviation.
 */
package sims.hibernate;

public final class IVT01 extends Identificy
{

    public IVT01()
    {
        super();        
    }
}
