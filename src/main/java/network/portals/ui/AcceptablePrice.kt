/*
 * Groups four read-only Double limits: maximum hour and GB prices, each with its own disconnect
 * tolerance.
 */
package network.portals.ui

class AcceptablePrice(val maxHourPrice: Double, val maxGBPrice: Double, val hourPriceDisconnectTolerance: Double, val gbPriceDisconnectTolerance: Double)
