#!/usr/bin/env bash
# Links every source file under <src> that is not on the out-of-build list into <dest>, the source root that
# kotlinc and javac compile (run by exec-maven-plugin at initialize).
#   usage: in-build.sh <src> <dest> "<list>"   list: paths relative to <src>, one per line; "dir/" = a whole folder
set -euo pipefail
SRC=$(cd "$1" && pwd); DEST=$2; LIST=${3:-}
rm -rf "$DEST"; mkdir -p "$DEST"
declare -A outfile=(); dirs=()
while IFS= read -r o; do
  case "$o" in */) dirs+=("$o") ;; ?*) outfile[$o]=1 ;; esac
done < <(printf '%s\n' "$LIST" | sed 's/^[[:space:]]*//;s/[[:space:]]*$//')
n=0; left=0
while IFS= read -r f; do
  f=${f#./}; skip=0
  [ -n "${outfile[$f]:-}" ] && skip=1
  for o in "${dirs[@]}"; do
    [ $skip = 1 ] && break
    [ "${f#"$o"}" != "$f" ] && skip=1
  done
  if [ $skip = 1 ]; then left=$((left+1)); continue; fi
  mkdir -p "$DEST/$(dirname "$f")"; ln -s "$SRC/$f" "$DEST/$f"; n=$((n+1))
done < <(cd "$SRC" && find . -type f \( -name '*.java' -o -name '*.kt' \) | sort)
echo "in-build.sh: $n source files in the build, $left left out"
