#!/bin/bash
# Stages the main sources for javac and kotlinc: src/main/java and the stand-ins in stubs/java, less the
# files that tools/excluded.txt names (paths under src/main/java; '#' starts a comment). $1 = target dir.
set -euo pipefail
T=$1; D=$T/src; cd "$(dirname "$0")/.."
rm -rf "$D"; mkdir -p "$D"
cp -r src/main/java/. "$D/"; [ -d stubs/java ] && cp -r stubs/java/. "$D/"
sed 's/#.*//' "${EXCLUDED:-tools/excluded.txt}" | while read -r p; do [ -n "$p" ] && rm -rf "$D"/$p; done
exit 0
