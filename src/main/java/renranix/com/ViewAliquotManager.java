package renranix.com;

/**
 * The Person and Sample whose Aliquots the user has opened on the browse page; null means none.
 */
public final class ViewAliquotManager
{
    /**
     * personId is used for the Aliquot list only while sampleId is null.
     */
    private Long personId = null;
    private Long sampleId = null;

    public Long getPersonId()
    {
        return personId;
    }

    public Long getSampleId()
    {
        return sampleId;
    }

    public void setPersonId(Long val)
    {
        personId = val;
    }

    public void setSampleId(Long val)
    {
        sampleId = val;
    }
}
