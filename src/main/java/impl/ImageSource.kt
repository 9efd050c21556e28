package impl

// 画像の出どころ
interface ImageSource
