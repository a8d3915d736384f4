package sims.hibernate;

/**
 * Declares no members of its own; all state comes from Persistent.
 */
public final class VT55
  extends Persistent {
} //end of VT55 class
