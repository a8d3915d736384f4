/*
 * Persistent MetaData subtype for the top level, adding no members.
 */
package sims.hibernate;

public final class TopMetaData extends MetaData
{

    public TopMetaData()
    {
        super();
    }
}
