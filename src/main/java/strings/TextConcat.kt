package strings

/** Joins a country code and a number for display: "+86 138****0000". */
object TextConcat {
    fun concat(areaCode: String, phone: String) = "+$areaCode $phone"
}
