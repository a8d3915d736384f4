/*
 * Persistent relation kind referenced by Relation, adding a rev_relation string to the inherited
 * Persistent fields.
 */
package sims.hibernate;

public final class RelationType extends Persistent
{
    private String rev_relation;

    public RelationType()
    {
        super();
    }

    public String getRev_relation()
    {
        return rev_relation;
    }

    public void setRev_relation(String val)
    {
        rev_relation = val;
    }

}
