package view

import core.PreviewSurfaceRequest

// TextureView に描くプレビュー
class TextureViewPreview(val surfaceRequest: PreviewSurfaceRequest)
