/*
 * Persistent record of a task waiting to be processed. It links to a Top, Middle or Bottom entity
 * and carries source and target file names, a numeric task type, one free attribute and a batch
 * id. WebappConfig registers it with Hibernate, and the class only stores these values without
 * interpreting the task type.
 */
package sims.hibernate;

public final class PendingTask extends Persistent
{

    private Bottom bottom;
    private Middle middle;
    private Top top;
    private String fromFile;
    private String toFile;
    private Long taskType;
    private String attribute1;
    private String batchId;

    public PendingTask()
    {
        super();
    }

    /**
     * Builds an HTML title attribute, e.g. id 42 gives title="Id=42". It throws
     * NullPointerException while the id is still null.
     */
    public String getIdAsTitle()
    {
        return "title=\"Id=" + getId().toString() + "\"";
    }

    public Bottom getBottom()
    {
        return bottom;
    }

    public Middle getMiddle()
    {
        return middle;
    }

    public Top getTop()
    {
        return top;
    }

    public String getFromFile()
    {
        return fromFile;
    }

    public String getToFile()
    {
        return toFile;
    }

    public Long getTaskType()
    {
        return taskType;
    }

    public String getAttribute1()
    {
        return attribute1;
    }

    public String getBatchId()
    {
        return batchId;
    }

    /**
     * Gives an empty string instead of null so a missing batch id prints as blank.
     */
    public String getVisibleBatchId()
    {
        return batchId==null?"":batchId;
    }

    public void setBottom(Bottom val)
    {
        bottom = val;
    }

    public void setMiddle(Middle val)
    {
        middle = val;
    }

    public void setTop(Top val)
    {
        top = val;
    }

    public void setFromFile(String val)
    {
        fromFile = val;
    }
    
    public void setToFile(String val)
    {
        toFile = val;
    }

    public void setTaskType(Long val)
    {
        taskType = val;
    }

    public void setAttribute1(String val)
    {
        attribute1 = val;
    }

    public void setBatchId(String val)
    {
        batchId = val;
    }

}
