package core

// 出力のダイナミックレンジ
data class DynamicRangeSpec(val encoding: Int, val bitDepth: Int)
