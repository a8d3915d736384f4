package sims.hibernate;

/**
 * Declares no members of its own; all state comes from Persistent.
 */
public final class VT69
  extends Persistent {
} //end of VT69 class
