/*
 * Marks a Runnable as a report job; it adds no members.
 */
package unnamed

interface ReportTask : Runnable {

}
