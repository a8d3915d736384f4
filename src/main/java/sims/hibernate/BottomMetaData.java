/*
 * Persistent MetaData subtype for the bottom level, adding no members.
 */
package sims.hibernate;

public final class BottomMetaData extends MetaData
{ 
    public BottomMetaData()
    {
    }

}
