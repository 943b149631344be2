// Stand-in for ExcuseMe's result type (com.araujo.jordan.excuseme, not served here).
package com.araujo.jordan.excuseme.model

class PermissionStatus(val granted: List<String>, val denied: List<String>)
