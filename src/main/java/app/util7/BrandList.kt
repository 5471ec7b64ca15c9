package app.util7

object BrandList {

    @JvmField
    val brands = arrayOf(
        "SAMSUNG",
        "XIAOMI",
        "INFINIX MOBILITY LIMITED",
        "HMD GLOBAL",
        "TECNO MOBILE LIMITED"
    )
}
