package tr.gov.elbedor.diyanetdergilik.utils

import androidx.core.content.FileProvider as b_2

/**
 * The application's file provider.
 */
class GenericFileProvider : b_2()
