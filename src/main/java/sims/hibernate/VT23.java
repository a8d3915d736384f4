package sims.hibernate;

/**
 * Declares no members of its own; all state comes from Persistent.
 */
public final class VT23
  extends Persistent {
} //end of VT23 class
