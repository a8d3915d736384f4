package sims.hibernate;

/**
 * Declares no members of its own; all state comes from Persistent.
 */
public final class VT47
  extends Persistent {
} //end of VT47 class
