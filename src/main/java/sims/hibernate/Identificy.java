/*
 * Abstract persistent entity with an abbreviation; getVisualAbbreviation returns an empty string
 * instead of null for display.
 */
package sims.hibernate;

public abstract class Identificy extends Persistent
{
    private String abbreviation;


    public Identificy()
    {
        super();
    }

    public String getAbbreviation()
    {
        return abbreviation;
    }

    public String getVisualAbbreviation()
    {
        return abbreviation==null?"":abbreviation;
    }

    public void setAbbreviation(String abbr)
    {
        abbreviation = abbr;
    }


}
