/*
 * The constants are not ordered by rank: VERY_LOW sits between DEFAULT and HIGHEST.
 */
package priority;

/**
 * Priorities that PriorityMapping stores as 0, 1 and 2.
 */
public enum Priority {
    DEFAULT,
    VERY_LOW,
    HIGHEST
}
