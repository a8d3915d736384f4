/*
 * Concrete Dependency subtype with no fields beyond those it inherits.
 */
package sims.hibernate;

public final class DVT01 extends Dependency
{

    public DVT01()
    {
        super();        
    }
}
