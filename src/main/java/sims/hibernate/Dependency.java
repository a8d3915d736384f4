/*
 * Abstract persistent link holding a server and a client Persistent on top of the common id, name
 * and audit fields. WebappConfig registers the dependency classes it gets from VocabulName with
 * Hibernate.
 */
package sims.hibernate;

public abstract class Dependency extends Persistent
{
    private Persistent server;
    private Persistent client;


    public Dependency()
    {
        super();
    }

    public Persistent getServer()
    {
        return server;
    }

    public Persistent getClient()
    {
        return client;
    }

    public void setServer(Persistent val)
    {
        server = val;
    }

    public void setClient(Persistent val)
    {
        client = val;
    }


}
