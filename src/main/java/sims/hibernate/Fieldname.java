/*
 * String constants giving the property names of the persistent classes, so code that refers to a
 * field by name uses one spelling. Each value must match the property exactly, e.g. visibleName,
 * comment, creator and modifDate in Persistent.
 */
package sims.hibernate;

/**
 * This class contains the names of fields of persistent classes.
 */
public final class Fieldname
{

  public final static String PERSON = "person";
  public final static String SAMPLE = "sample";
  public final static String ALIQUOT = "aliquot";
  public final static String VISIBLENAME = "visibleName";
  public final static String COMMENT = "comment";
  public final static String CREATOR = "creator";
  public final static String CREATEDATE = "createDate";
  public final static String MODIFIER = "modifier";
  public final static String MODIFDATE = "modifDate";
  public final static String DATAFILES= "dataFiles";
  public final static String RELATIONS1="relations1";
  public final static String QUALITYFILENAME="qualityFileName";
}
