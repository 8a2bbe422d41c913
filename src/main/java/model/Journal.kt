package model

import com.google.gson.annotations.SerializedName as b_2
import java.io.Serializable

class Journal : Serializable {

    @b_2("dergiid")
    var journalId:Int = 0
    /**
     * Private setters leave these values read-only outside this class.
     */
    private set

    @b_2("ay")
    var month:Int = 0
        private set

    @b_2("yil")
    var year:Int = 0
        private set

    @b_2("aciklama")
    var description:String? = null
        private set

    @b_2("dergiadi")
    var title:String? = null
        private set

    @b_2("dergikapakfoto")
    var coverUrl:String? = null
        private set

    @b_2("dergiyolu")
    var path:String? = null
        private set

    @b_2("dergiboyutu")
    var size:String? = null
        private set

    /**
     * label and selected are publicly writable; selected is nullable but starts false.
     */
    var label:String = ""
    var selected:Boolean? = false
}
