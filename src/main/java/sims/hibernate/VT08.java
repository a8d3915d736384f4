package sims.hibernate;

/**
 * Declares no members of its own; all state comes from Persistent.
 */
public final class VT08
  extends Persistent {
} //end of VT08 class
