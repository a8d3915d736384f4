package sims.hibernate;

/**
 * Marker subclass of MetaData for the middle level.
 */
public final class MiddleMetaData extends MetaData
{

    public MiddleMetaData()
    {
        super();
    }

}
