package sims.hibernate;

/**
 * Declares no members of its own; all state comes from Persistent.
 */
public final class VT51
  extends Persistent {
} //end of VT51 class
