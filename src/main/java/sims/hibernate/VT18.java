package sims.hibernate;

/**
 * Declares no members of its own; all state comes from Persistent.
 */
public final class VT18
  extends Persistent {
} //end of VT18 class
