/*
 * Holds the journal list Gson reads from the "dergiler" key, which stays null when that key is
 * absent.
 */
package response

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.ArrayList
import model.Journal

class JournalsResponse : Serializable {

 @SerializedName("dergiler")
 var journals: ArrayList<Journal>? = null
  private set
}
