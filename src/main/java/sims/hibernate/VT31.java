package sims.hibernate;

/**
 * Declares no members of its own; all state comes from Persistent.
 */
public final class VT31
  extends Persistent {
} //end of VT31 class
