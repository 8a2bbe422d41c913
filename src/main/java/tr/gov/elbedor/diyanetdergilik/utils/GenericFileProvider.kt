package tr.gov.elbedor.diyanetdergilik.utils

import androidx.core.content.FileProvider

/**
 * The application's file provider.
 */
class GenericFileProvider : FileProvider()
