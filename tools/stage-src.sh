#!/usr/bin/env bash
# Hard-links the parts of SRC_ROOT that PARTS_FILE lists into STAGE_DIR, the folder kotlinc and javac compile
# (kotlinc adds every compile source root to its input and does not follow symlinked dirs).
# PARTS_FILE: one path a line relative to SRC_ROOT (folder or file); '-path' leaves a path out; '#' starts a comment.
# usage: stage-src.sh SRC_ROOT STAGE_DIR PARTS_FILE
set -euo pipefail
SRC="$1"; STAGE="$2"; LIST="$3"
rm -rf "$STAGE"; mkdir -p "$STAGE"
parts=$(sed 's/#.*//; s/[[:space:]]*$//' "$LIST" | grep -v '^$' || true)
for p in $(grep -v '^-' <<<"$parts"); do
  [ -e "$SRC/$p" ] || { echo "parts.txt: no $p" >&2; exit 1; }
  mkdir -p "$STAGE/$(dirname "$p")"
  cp -alf "$SRC/$p" "$STAGE/$(dirname "$p")/" 2>/dev/null || cp -rf "$SRC/$p" "$STAGE/$(dirname "$p")/"
done
for p in $(grep '^-' <<<"$parts" | cut -c2-); do rm -rf "${STAGE:?}/$p"; done
