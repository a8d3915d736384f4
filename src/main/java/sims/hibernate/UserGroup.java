/*
 * Group entity with a stored integer flag; isDefault treats it as set only when its low byte is
 * positive, so null or 0 means not default.
 */
package sims.hibernate;

public final class UserGroup 
  extends Persistent {

  private Integer defaultX;

  public UserGroup() {
  }

  public Integer getDefaultX() {
    return defaultX;
  }

  public boolean isDefault() {
    if(defaultX != null && defaultX.byteValue()>0) {
      return true;
    } else {
      return false;
    }
  }

  public void setDefaultX(Integer val) {
    defaultX=val;
  }

} //end of UserGroup class
