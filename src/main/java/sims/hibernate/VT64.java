package sims.hibernate;

/**
 * Declares no members of its own; all state comes from Persistent.
 */
public final class VT64
  extends Persistent {
} //end of VT64 class
