package sims.hibernate;

/**
 * Declares no members of its own; all state comes from Persistent.
 */
public final class VT32
  extends Persistent {
} //end of VT32 class
