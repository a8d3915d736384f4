package sims.hibernate;

/**
 * Declares no members of its own; all state comes from Persistent.
 */
public final class VT45
  extends Persistent {
} //end of VT45 class
