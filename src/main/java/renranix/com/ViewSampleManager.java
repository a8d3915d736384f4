package renranix.com;

/**
 * The Person whose Samples the user has opened on the browse page; null means none is open.
 */
public final class ViewSampleManager
{
    /**
     * While this is null, all Samples are listed and imports without ids are refused.
     */
    private Long personId = null;

    public Long getPersonId()
    {
        return personId;
    }

    public void setPersonId(Long val)
    {
        personId = val;
    }
}
