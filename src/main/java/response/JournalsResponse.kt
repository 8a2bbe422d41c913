package response

import com.google.gson.annotations.SerializedName as b_2
import java.io.Serializable
import java.util.ArrayList
import model.Journal

class JournalsResponse : Serializable {

 /**
  * Stays null until set inside this class; outside code can only read it.
  */
 @b_2("dergiler")
 var journals: ArrayList<Journal>? = null
  private set
}
