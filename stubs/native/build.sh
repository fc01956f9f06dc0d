#!/usr/bin/env bash
# Builds the native replacements (libZiCacheX, libKcdbX, libFenbeLiaX) and installs them where
# ClassLoaderUtil.loadCommonLibs() loads them: <dir>/lib<Name>-<version>.so (dir: /zserver/lib/zx/).
# Needs gcc, a JDK, libkyotocabinet-dev, libsnappy-dev, liblzf-dev, zlib1g-dev.
set -euo pipefail
cd "$(dirname "$0")"
DEST="${1:-/zserver/lib/zx}"
JH="${JAVA_HOME:-$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")}"
CFLAGS="-O2 -fPIC -shared -Wall -I$JH/include -I$JH/include/linux"
OUT=target
mkdir -p "$OUT" "$DEST"
gcc $CFLAGS -o "$OUT/libZiCacheX.so" zicachex.c -lsnappy -llzf -lz -lpthread
gcc $CFLAGS -o "$OUT/libKcdbX.so" kcdbx.c -lkyotocabinet
gcc $CFLAGS -o "$OUT/libFenbeLiaX.so" fenbeliax.c -lsnappy -llzf -lz
install -m 755 "$OUT/libZiCacheX.so" "$DEST/libZiCacheX-1.2.0.8.so"
install -m 755 "$OUT/libKcdbX.so" "$DEST/libKcdbX-1.0.0.0.so"
install -m 755 "$OUT/libFenbeLiaX.so" "$DEST/libFenbeLiaX-1.2.1.3.so"
