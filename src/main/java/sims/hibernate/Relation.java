/*
 * Persistent link between two Top records, person1 and person2, whose kind is given by a
 * RelationType. The class only holds these three references on top of the common Persistent
 * fields.
 */
package sims.hibernate;

public final class Relation extends Persistent
{

    private Top person1;
    private Top person2;
    private RelationType relation;

    public Relation()
    {
        super();
    }

    public Top getPerson1()
    {
        return person1;
    }

    public Top getPerson2()
    {
        return person2;
    }

    public RelationType getRelation()
    {
        return relation;
    }


    public void setPerson1(Top person)
    {
        person1 = person;
    }

    public void setPerson2(Top person)
    {
        person2 = person;
    }

    public void setRelation(RelationType relationType)
    {
        relation = relationType;
    }
   
    
}
