/*
 * Links one User to one UserGroup. canDeleteMembership refuses to remove the link to the user's
 * default group, and it needs both belongsTo and theUser to be set, because it dereferences both.
 */
package sims.hibernate;

public final class UserGroupMembership 
  extends Persistent {

  private User      theUser;
  private UserGroup belongsTo;

  public UserGroupMembership() {
  } //constructor

  public User getTheUser() {
    return theUser;
  }

  public UserGroup getBelongsTo() {
    return belongsTo;
  }

  public void setTheUser(User val) {
    theUser=val;
  }

  public void setBelongsTo(UserGroup val) {
    belongsTo=val;
  }

  public boolean canDeleteMembership() {
    return !belongsTo.equals(theUser.getDefaultUserGroup()); 
  }

} //end of UserGroupMembership class
