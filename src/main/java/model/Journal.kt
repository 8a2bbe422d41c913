/*
 * Holds one journal entry as Gson maps it from the JSON keys named in each annotation. The mapped
 * properties have private setters, so only reflection fills them. label and selected are plain
 * settable fields with defaults.
 */
package model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class Journal : Serializable {

    @SerializedName("dergiid")
    var journalId:Int = 0
    private set

    @SerializedName("ay")
    var month:Int = 0
        private set

    @SerializedName("yil")
    var year:Int = 0
        private set

    @SerializedName("aciklama")
    var description:String? = null
        private set

    @SerializedName("dergiadi")
    var title:String? = null
        private set

    @SerializedName("dergikapakfoto")
    var coverUrl:String? = null
        private set

    @SerializedName("dergiyolu")
    var path:String? = null
        private set

    @SerializedName("dergiboyutu")
    var size:String? = null
        private set

    var label:String = ""
    var selected:Boolean? = false
}
