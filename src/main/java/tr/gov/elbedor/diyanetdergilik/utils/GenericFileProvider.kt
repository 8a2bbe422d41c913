package tr.gov.elbedor.diyanetdergilik.utils

import v.b_2

/**
 * The application's file provider.
 */
class GenericFileProvider : b_2()
